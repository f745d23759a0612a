/*
 * Parses the JSON that ParamFactory returns for the SMS-code login and for the
 * account-and-password login, and checks that each carries its own keys and not the other's.
 */
package com.cyrano.somnambulist.api.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The param of member.user.enter as PersonLoginPresenter builds it for the two ways to log in. */
public class ParamFactoryTest {

    @Test
    public void loginParamsCarryTheKeysOfMemberUserEnter() {
        JsonObject sms = JsonParser.parseString(ParamFactory.doMsmLoginParam("13800000000", "4321", "")).getAsJsonObject();
        assertEquals("13800000000", sms.get("mobile").getAsString());
        assertEquals("4321", sms.get("sms_code").getAsString());
        assertEquals("YOUR_APP_KEY", sms.get("app_key").getAsString());
        // The absent account key shows the SMS builder does not share a field set with the
        // password builder.
        assertFalse(sms.has("account"));

        JsonObject account = JsonParser.parseString(ParamFactory.accountPasswordParam("reader", "secret")).getAsJsonObject();
        assertEquals("reader", account.get("account").getAsString());
        assertEquals("secret", account.get("password").getAsString());
        // The reverse check: the password form carries no SMS code.
        assertFalse(account.has("sms_code"));
    }
}
