// Stand-in for the app's third-party sign-in and phone screens (/service/login_qq,
// /service/bind_phone, /service/change_phone), which no class in the tree provides: like the
// sign-in SDKs here, each answers cancelled at once (finishes with RESULT_CANCELED, nothing changed).
package login;

import android.app.Activity;
import android.os.Bundle;

public class CancelledSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
