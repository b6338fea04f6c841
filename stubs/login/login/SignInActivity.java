// Stand-in for the app's sign-in screen (/service/login), which no class in the tree provides:
// phone and code fields; "登录" signs in against the backend replacement (service/login), keeps
// the token and user the way the app's account managers read them, tells the screens that the
// account changed (events 41 and 113), and finishes with RESULT_OK.
// Back finishes with nothing changed.
package login;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.server.ApiClient;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.User;
import com.garrolin.libservice.server.entity.user.UserAccount;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

@Route(path = "/service/login")
public class SignInActivity extends AppCompatActivity {
    private EditText etPhone;
    private EditText etCode;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.garrolin.libbase.R.style.MyTheme_Day);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_standin);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_login).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        Map<String, String> body = new HashMap<>();
        body.put("phone", etPhone.getText().toString().trim());
        body.put("code", etCode.getText().toString().trim());
        request = ApiClient.request(body, it -> ApiClient.create(Api.class).login(it))
                .subscribe(this::keep, e -> ToastUtils.showShort(e.getMessage()));
    }

    /** The token and user id go where the request headers and AccountIdManager read them; the user and account to UserManager. */
    private void keep(Answer answer) {
        AppConfigManager.getInstance().setToken(answer.token);
        AppConfigManager.getInstance().setUserId(answer.userId);
        AccountIdManager.getInstance().setAccountId(answer.accountId);
        if (answer.cmUser != null) {
            UserManager.getInstance().saveUser(answer.cmUser);
        }
        if (answer.account != null) {
            UserManager.getInstance().saveAccount(answer.account);
        }
        ToastUtils.showShort("登录成功");
        // the account changed: what sign-out posts for it (41, the followed feed reloads) and the
        // shelf's reload of its books, groups and book lists (113)
        EventBus2.post(new EventMessage<>(41));
        EventBus2.post(new EventMessage<>(113));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /** The sign-in answer. */
    static final class Answer {
        String token;
        String userId;
        int accountId;
        User cmUser;
        UserAccount account;
    }

    interface Api {
        @POST("service/login")
        Observable<Answer> login(@Body RequestBody body);
    }
}
