// Stand-in for the ultra-pull-to-refresh library (load-more fork, not served): refresh callback.
package in.srain.cube.views.ptr;

public interface PtrHandler {

    void onRefreshBegin(PtrFrameLayout frame);
}
