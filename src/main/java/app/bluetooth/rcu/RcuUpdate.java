/*
 * Scan event holding one remote control's identifier. equals, hashCode and toString all derive
 * from rcuId alone; for id A1, toString gives Update(rcuId=A1).
 */
package app.bluetooth.rcu;

/**
 * 遥控器更新事件
 *
 * @param rcuId 遥控器唯一标识ID
 */
public final class RcuUpdate implements ScanEvent {
    public final String rcuId;

    public RcuUpdate(String rcuId) {
        p6.j.e(rcuId, "rcuId");
        this.rcuId = rcuId;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RcuUpdate)) return false;
        RcuUpdate rcuUpdate = (RcuUpdate) o;
        if (!p6.j.a(this.rcuId, rcuUpdate.rcuId)) return false;
        return true;
    }

    public final int hashCode() {
        return this.rcuId.hashCode();
    }

    public final String toString() {
        return "Update(rcuId=" + this.rcuId + ")";
    }
}
