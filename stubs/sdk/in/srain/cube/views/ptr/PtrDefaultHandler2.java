// Stand-in for the ultra-pull-to-refresh library (load-more fork, not served): a handler that
// answers both pull-down refresh and pull-up load-more.
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 implements PtrHandler {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
