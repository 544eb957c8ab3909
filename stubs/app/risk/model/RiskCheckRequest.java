// Stand-in for the risk/sign-in service's request model (the service is not here).
package app.risk.model;

import java.util.Map;

public class RiskCheckRequest {
    public String cpId;
    public String gameId;
    public Map<String, Object> deviceInfo;
    public String pn;
    public String puid;
}
