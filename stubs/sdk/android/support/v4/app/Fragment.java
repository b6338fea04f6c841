// Stands in for the old support library's Fragment type, which arouter-compiler's route processor
// looks up by name (it fails when the type is absent). The app uses androidx fragments only.
package android.support.v4.app;

public class Fragment {
}
