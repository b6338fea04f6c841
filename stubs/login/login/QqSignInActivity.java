// Stand-in for the app's screen of QQ sign-in (/service/login_qq), which no class in the tree provides:
// answers cancelled (see CancelledSignInActivity).
package login;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/login_qq")
public class QqSignInActivity extends CancelledSignInActivity {
}
