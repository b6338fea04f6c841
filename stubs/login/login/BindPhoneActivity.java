// Stand-in for the app's screen of binding a phone number (/service/bind_phone), which no class in the tree provides:
// answers cancelled (see CancelledSignInActivity).
package login;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/bind_phone")
public class BindPhoneActivity extends CancelledSignInActivity {
}
