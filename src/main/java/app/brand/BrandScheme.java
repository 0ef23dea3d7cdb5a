/*
 * Value pairing a Brand with the drawable id that BrandButton chose for it, with equality, hashing
 * and text all built from both fields.
 */
package app.brand;

import app.theme.Brand;

public final class BrandScheme {

    public final Brand brand;
    public final int logoResId;

    public BrandScheme(Brand brand, int logoResId) {
        this.brand = brand;
        this.logoResId = logoResId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof BrandScheme) {
            BrandScheme brand = (BrandScheme) obj;
            if (this.brand == brand.brand) {
                return this.logoResId == brand.logoResId;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Example: a brand with hash h and id r gives 31 * h + r, since Integer.hashCode returns
        // the int itself. This agrees with equals, which compares brand by identity and the id by
        // value.
        int result = this.brand.hashCode() * 31;

        return result + Integer.hashCode(this.logoResId);
    }

    @Override
    public String toString() {
        return "BrandScheme(brand=" + this.brand + ", logoResId=" + this.logoResId + ")";
    }
}
