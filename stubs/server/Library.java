// Part of the stand-in for the app's backend (see Server): what the app only reads, as seed.json
// holds it. Agreement, privacy and about texts, device introductions, service phones, help
// articles, versions, shops, temperature rights, acupoints and their images, and the content that
// WebApi loads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Server.empty;
import static server.Server.obj;

class Library {

    static void register(final Server s) {
        final JsonObject seed = s.seed;
        final JsonObject texts = seed.getAsJsonObject("texts");

        s.open("app/seting/getUserAgreement.json", r -> obj("content", texts.get("agreement").getAsString()));
        s.open("app/seting/getPrivacyPolicy.json", r -> obj("content", texts.get("privacy").getAsString()));
        s.on("app/seting/getAbout.json", r -> obj("content", texts.get("about").getAsString()));

        s.on("app/seting/getIntroduceList.json", r -> {
            JsonElement list = seed.getAsJsonObject("introduces").get(r.get("deviceType"));
            return list == null ? new JsonArray() : list;
        });

        // getPhone (CustomPhoneDto) and getCustomList (CustomListDto) share this path
        s.on("app/seting/getCustomList.json", r -> seed.get("custom"));

        s.on("app/seting/getHelpList.json", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("help")) {
                list.add(obj("id", e.getAsJsonObject().get("id").getAsInt(), "title", e.getAsJsonObject().get("title").getAsString()));
            }
            return Server.page(list, r);
        });

        s.on("app/seting/getHelpDetail.json", r -> {
            for (JsonElement e : seed.getAsJsonArray("help")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                    return obj("content", e.getAsJsonObject().get("content").getAsString());
                }
            }
            throw new Server.Fail("文章不存在");
        });

        s.on("app/seting/getVersionList.json", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("versions")) {
                list.add(e);
            }
            return Server.page(list, r);
        });

        s.on("app/device/myStore.json", r -> seed.get("shops"));

        s.on("app/userinfo/getTemperatureList.json", r -> seed.get("temperatureRights"));

        // An application for a temperature zone, which someone at the backend would answer
        s.on("app/userinfo/controltemperature.json", r -> empty());

        // Acupoints whose name holds the text, on the body picture of sex (the device type)
        s.on("app/device/seachAcupoint.json", r -> {
            List<Object> list = new ArrayList<>();
            String text = r.get("acupointNmae").trim();
            if (text.isEmpty()) {
                return list;
            }
            for (JsonElement e : seed.getAsJsonArray("acupoints")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("name").getAsString().contains(text)) {
                    list.add(obj("id", a.get("id").getAsString(), "name", a.get("name").getAsString(),
                            "location", a.get("location").getAsString(), "symptom", a.get("symptom").getAsString(),
                            "sex", r.getInt("sex", 1), "type", a.get("type").getAsInt(),
                            "imgXval", a.get("imgXval").getAsFloat(), "xVal", a.get("xVal").getAsFloat(),
                            "yVal", a.get("yVal").getAsFloat()));
                }
            }
            return list;
        });

        // The image URLs of the acupoints of a disease, as its row in the sheet of the type names them
        s.on("app/device/seachAcupointBy.json", r -> {
            List<String> urls = new ArrayList<>();
            JsonElement rows = seed.getAsJsonObject("sheets").get(r.get("type"));
            if (rows == null) {
                return urls;
            }
            int column = "2".equals(r.get("type")) ? 1 : 3;
            for (JsonElement row : rows.getAsJsonArray()) {
                JsonArray cells = row.getAsJsonArray();
                if (!cells.get(0).getAsString().equals(r.get("sickness")) || cells.size() <= column) {
                    continue;
                }
                String names = cells.get(column).getAsString().split("音乐")[0].trim().split(" ")[0];
                for (String name : names.split("、")) {
                    for (JsonElement e : seed.getAsJsonArray("acupoints")) {
                        JsonObject a = e.getAsJsonObject();
                        String url = s.url() + a.get("image").getAsString();
                        if (a.get("name").getAsString().equals(name.trim()) && !urls.contains(url)) {
                            urls.add(url);
                        }
                    }
                }
            }
            return urls;
        });

        // WebApi.loadUrlContent: a page's content, for WebViewLoadContentActivity
        s.open("app/web/content.json", r -> {
            JsonObject web = seed.getAsJsonObject("web");
            List<Object> info = new ArrayList<>();
            info.add(obj("content", web.get("content").getAsString()));
            List<Object> list = new ArrayList<>();
            list.add(obj("details", web.get("details").getAsString(), "info", info));
            return list;
        });
    }
}
