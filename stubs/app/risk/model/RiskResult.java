// Stand-in for the risk/sign-in service's answer to a verification (the service is not here).
package app.risk.model;

public class RiskResult {
    public String result;
    public String desc;
}
