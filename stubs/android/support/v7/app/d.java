// Stand-in for the support library's AppCompatActivity (shrunken name android.support.v7.app.d): a plain Activity.
// It declares no member named a or b, which would hide the packages a.b… and b.b… that MainActivity names in full.
package android.support.v7.app;

import android.app.Activity;

public class d extends Activity {
}
