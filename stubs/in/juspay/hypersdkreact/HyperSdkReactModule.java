// Stand-in for hyper-sdk-react's HyperSdkReactModule (npm; its SDK comes from its maker's own repository, which is not
// reached here). No payment flow runs, so no permission request is waiting for the result.
package in.juspay.hypersdkreact;

public class HyperSdkReactModule {
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
