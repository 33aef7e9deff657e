package com.app.huataolife.mine;

import com.app.huataolife.TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What other users' phones do on the backend meanwhile: log in, bind an invite code, finish tasks. */
final class Remote {

    private Remote() {
    }

    static JsonObject call(String token, String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(TestSupport.backend().url() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                http.setRequestProperty("token", token);
            }
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = JsonParser.parseString(new String(http.getInputStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"00000".equals(answer.get("code").getAsString())) {
                throw new IllegalStateException(path + ": " + answer);
            }
            return answer;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the phone in (creating the user) and returns its token. */
    static String login(String phone) {
        call(null, "/sms/send", "{\"phone\":\"" + phone + "\"}");
        String code = TestSupport.backend().lastCode(phone);
        return call(null, "/user/login", "{\"phone\":\"" + phone + "\",\"verificationCode\":\"" + code + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A new user invited by inviteCode; returns its token. */
    static String invitee(String inviteCode) {
        String token = login(TestSupport.newPhone());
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
