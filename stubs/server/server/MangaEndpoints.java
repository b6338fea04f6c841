// The backend replacement's endpoints for the manga screens (/read/manga/detail, /read/chapters_manga):
// detail, chapters, buying and downloads are served by ReadEndpoints and ReadingBaseEndpoints; this
// class adds the recharge tiers the manga purchase dialogs need before they open. Registered first
// in Endpoints.registerAll, so an area that serves user/charge/list itself takes the path over.
// Seed: seed/manga.json ("mangaChargeGears").
package server;

import com.google.gson.JsonObject;

final class MangaEndpoints {
    private MangaEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        server.add("user/charge/list", call -> {
            JsonObject answer = new JsonObject();
            answer.add("gearInfoList", store.list("mangaChargeGears"));
            return answer;
        });
    }
}
