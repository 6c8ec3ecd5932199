package olx.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import olx.presentation.dependency.HasComponent;

/**
 * Base of the module fragments: injects and initializes itself in onCreate, reaches its
 * activity's component, and lets nested child back stacks take the back press.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        performInjection();
        initialize();
    }

    /**
     * Injects this fragment's dependencies.
     */
    protected abstract void performInjection();

    /**
     * Links the injected presenters to this fragment. Runs right after performInjection().
     */
    protected abstract void initialize();

    /**
     * The component of the activity, which must implement HasComponent.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    /**
     * Pops the deepest visible child back stack.
     *
     * @return whether a back stack was popped.
     */
    protected boolean onBackPressed() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (handleBackPressed(childFragmentManager)) {
            return true;
        }
        if (getUserVisibleHint() && childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Offers the back press to the visible fragments of the given manager.
     *
     * @return whether one of them handled it.
     */
    public static boolean handleBackPressed(FragmentManager fragmentManager) {
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof BaseFragment && fragment.isVisible()
                        && ((BaseFragment) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }
}
