package top.nortador.nw.app;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import top.nortador.nw.app.model.Account;

import static org.junit.Assert.assertEquals;

public class AccountTest extends AppTest {
    @Test
    public void logIn() {
        signIn();
        assertEquals("13800000000", Hawk.<Account>get("U.Info").mobile);
    }
}
