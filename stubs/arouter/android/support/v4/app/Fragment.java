// Stands in for the old support library's Fragment type, for ARouter's route processor only
// (arouter-compiler 1.5.2 looks this type up by name before it reads any @Route and fails when it
// is absent). Nothing extends or uses it; AndroidX fragments are not subtypes of it.
package android.support.v4.app;

public class Fragment {
}
