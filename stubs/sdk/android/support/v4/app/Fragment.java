// Stand-in for the old support library's Fragment type, which arouter-compiler's route processor
// looks up by name when it classifies @Route targets (the app itself uses AndroidX fragments).
// Nothing in the app uses this class.
package android.support.v4.app;

public class Fragment {
}
