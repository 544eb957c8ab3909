// Stand-in for the risk/sign-in service's request model (the service is not here).
package app.risk.model;

import java.util.Map;

public class VerifyRequest {
    public String verifyToken;
    public String appsFlyerInstall;
    public Map<String, Object> deviceInfo;
    public String verifyId;
    public String pn;
    public String cpId;
    public String gameId;
    public String puid;
}
