// Stand-in for the app's screen of changing the phone number (/service/change_phone), which no class in the tree provides:
// answers cancelled (see CancelledSignInActivity).
package login;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/change_phone")
public class ChangePhoneActivity extends CancelledSignInActivity {
}
