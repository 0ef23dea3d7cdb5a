// Stands in for the compose-ui bring-into-view responder node under a renamed name: p is its view.
package q0;

import android.view.View;

public class V_2 extends R.n_2 {
    public View p;
}
