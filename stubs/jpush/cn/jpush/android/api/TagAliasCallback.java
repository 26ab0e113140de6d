// Stand-in for JPush 3.x TagAliasCallback (cn.jiguang.sdk:jpush, not served on Maven Central): result of a tag / alias call.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
