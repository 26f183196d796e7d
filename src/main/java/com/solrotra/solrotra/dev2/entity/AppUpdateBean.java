package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import java.util.List;

/**
 * The newest app version for the platform asked: version name, download_url of the package,
 * describe (one line per change) and status ("强制升级" forces the update).
 */
public class AppUpdateBean extends BaseBean {

    private String version;
    private String download_url;
    private List<String> describe;
    private String status;

    public String getVersion() {
        return version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public List<String> getDescribe() {
        return describe;
    }

    public String getStatus() {
        return status;
    }

}
