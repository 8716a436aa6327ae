// Stand-in for an internal of Huawei location (SDM, not served by the registry): where the SDM data
// file lives. This build ships no SDM data, so the path is empty and no such file exists.
package sdm;

public final class SdmConfig {
    public static String filePath = "";

    private SdmConfig() {
    }
}
