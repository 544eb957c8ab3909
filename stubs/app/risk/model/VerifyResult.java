// Stand-in for the risk/sign-in service's answer to a risk check (the service is not here).
package app.risk.model;

public class VerifyResult {
    public String verifyToken;
    public String verifyId;
    public String type;
    public String result;
    public String desc;

    @Override
    public String toString() {
        return "VerifyResult{verifyId=" + verifyId + ", type=" + type + ", result=" + result + ", desc=" + desc + "}";
    }
}
