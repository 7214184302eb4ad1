package jp.quatenex.SJLGDASHG;

import static org.junit.Assert.assertEquals;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPState;

import org.junit.Test;

import java.util.Arrays;

public class SignInTest extends GameTestBase {
    @Test
    public void signInReportsSuccessAndGoesOnline() {
        calls();
        gameActivity.LINESignIn(true);
        assertEquals(Arrays.asList("native nativeLINESignIn(1)"), calls());
        assertEquals(HSPState.HSP_STATE_ONLINE, HSPCore.getInstance().getState());
    }
}
