// Bridge for the grantor library (built before androidx): its permission activity's pre-androidx base class.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
