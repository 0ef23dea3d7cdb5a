// Stands in for compose ui-graphics' ShaderBrush under its renamed name: b(size) = createShader.
package Y;

import android.graphics.Shader;

public abstract class l_2 {
    public abstract Shader b(long size);
}
