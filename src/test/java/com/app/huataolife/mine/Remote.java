package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;

import com.app.huataolife.TestSupport;
import com.google.gson.JsonObject;

import stubserver.BackendServer;

/** What other users' phones do on the backend meanwhile: bind an invite code, finish tasks. */
final class Remote {

    private Remote() {
    }

    /** Posts as another phone would; the answer must be a success. */
    static JsonObject call(String token, String path, String json) {
        JsonObject answer = TestSupport.post(token, path, json);
        assertEquals(path + " " + answer, BackendServer.OK, answer.get("code").getAsString());
        return answer;
    }

    /** A new user invited by inviteCode; returns its token. */
    static String invitee(String inviteCode) {
        String token = TestSupport.signIn(TestSupport.newPhone());
        call(token, "/user/bindInviteCode", "{\"inviteCode\":\"" + inviteCode + "\"}");
        return token;
    }

    /** Watches the 7 videos and finishes the daily task: activity points for the user and its inviter. */
    static void dailyTask(String token) {
        for (int i = 0; i < 7; i++) {
            call(token, "/userVideoRecord/save", "{}");
        }
        call(token, "/userTask/doUserTask", "{\"type\":2}");
    }
}
