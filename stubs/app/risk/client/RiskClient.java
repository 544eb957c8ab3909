// Stand-in for the risk/sign-in service's client: a sign-in service is not rebuilt. It answers from the
// request it gets, in its own words: a check without the app's ids, package or player is refused (400); a check
// otherwise opens a verification (type "verify", result "pending", no verdict of its own), and a verification
// is "verified" only with the token, ids, package and player (puid) that check was opened for, else "refused".
package app.risk.client;

import app.network.client.ResponseDispatcher;
import app.risk.model.RiskCheckRequest;
import app.risk.model.RiskResult;
import app.risk.model.VerifyRequest;
import app.risk.model.VerifyResult;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RiskClient {
    private static final RiskClient INSTANCE = new RiskClient();
    private final Map<String, String[]> openChecks = new ConcurrentHashMap<>();

    public static RiskClient getInstance() {
        return INSTANCE;
    }

    public void queryRisk(RiskCheckRequest request, ResponseDispatcher.ResponseListener<VerifyResult> listener) {
        if (request.cpId == null || request.gameId == null || request.pn == null || request.puid == null) {
            listener.onResponse(new ResponseDispatcher.ApiError(400, "cpId, gameId, pn and puid are required"), null);
            return;
        }
        VerifyResult result = new VerifyResult();
        result.verifyId = UUID.randomUUID().toString();
        result.verifyToken = UUID.randomUUID().toString();
        result.type = "verify";
        result.result = "pending";
        openChecks.put(result.verifyId, new String[]{result.verifyToken, request.cpId, request.gameId, request.pn, request.puid});
        listener.onResponse(null, result);
    }

    public void verify(VerifyRequest request, ResponseDispatcher.ResponseListener<RiskResult> listener) {
        String[] check = request.verifyId == null ? null : openChecks.remove(request.verifyId);
        RiskResult result = new RiskResult();
        if (check == null || !check[0].equals(request.verifyToken) || !check[1].equals(request.cpId)
                || !check[2].equals(request.gameId) || !check[3].equals(request.pn) || !check[4].equals(request.puid)) {
            result.result = "refused";
            result.desc = "no open check for this verification";
        } else {
            result.result = "verified";
            result.desc = UUID.randomUUID().toString();
        }
        listener.onResponse(null, result);
    }
}
