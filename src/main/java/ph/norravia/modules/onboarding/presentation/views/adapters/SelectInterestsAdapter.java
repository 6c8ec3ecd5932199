/*
 * Lays out a sectioned RecyclerView list for picking interest categories. Sections are identified
 * by ids kept in an ordered list, and every callback turns a section index into an id before
 * choosing what to count, create or bind. Item holders report taps back, so the adapter updates
 * its set of selected category ids, posts select or unselect events on EventBus, and tells its
 * SelectInterestListener. The submit-button holder is kept so that button text and enabled state
 * can be changed from outside after it exists.
 */
package ph.norravia.modules.onboarding.presentation.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import olx.modules.category.data.models.response.CategoryModel;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.onboarding.dependency.OnboardingModule;
import ph.norravia.modules.onboarding.presentation.events.OnTapSelectInterest;
import ph.norravia.modules.onboarding.presentation.events.OnTapUnselectInterest;
import ph.norravia.modules.onboarding.presentation.views.adapters.holders.GenericViewHolder;
import ph.norravia.modules.onboarding.presentation.views.adapters.holders.InterestItemViewHolder;
import ph.norravia.modules.onboarding.presentation.views.adapters.holders.SectionHeaderViewHolder;
import ph.norravia.modules.onboarding.presentation.views.adapters.holders.SubmitButtonViewHolder;

/**
 * Select Interest Adapter.
 *
 */
public class SelectInterestsAdapter
        extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>
        implements InterestItemViewHolder.InterestViewHolderListener,
        SubmitButtonViewHolder.SubmitButtonViewHolderListener {

    /**
     * Section ids, not positions: a section's index depends on which of these ids buildSections()
     * added to mSectionList.
     */
    protected static final int SECTION_INSTRUCTIONS = 0;
    protected static final int SECTION_RECOMMENDED = 1;
    protected static final int SECTION_CATEGORIES = 2;
    protected static final int SECTION_SUBMIT_BUTTONS = 3;

    /**
     * Header view types that onCreateViewHolder uses to pick a layout and holder class.
     */
    protected static final int VIEW_TYPE_HEADER_INSTRUCTIONS = 1;
    protected static final int VIEW_TYPE_HEADER_SECTION = 2;
    protected static final int VIEW_TYPE_HEADER_SEPARATOR = 3;
    protected static final int VIEW_TYPE_HEADER_BUTTONS = 4;

    /**
     * Selection limits in use until setMinimumSelections or setMaxSelections changes them.
     */
    protected static final int DEFAULT_MINIMUM_SELECTIONS = 2;
    protected static final int DEFAULT_MAXIMUM_SELECTIONS = 5;

    protected Context mContext;
    protected LayoutInflater mInflater;

    protected List<CategoryModel> mRootCategories = new ArrayList<>();
    protected List<CategoryModel> mRecommendedCategories = new ArrayList<>();
    /**
     * Holds category ids, not models; as a set it ignores a second add of the same id.
     */
    protected Set<Integer> mSelectedCategories = new HashSet<>();

    /**
     * The ordered list of sections in this adapter.
     */
    protected List<Integer> mSectionList = new ArrayList<>();
    /**
     * Given to each item holder when it is created, so a map set later only reaches holders
     * created after that.
     */
    protected Map<Integer, OnboardingModule.InterestIcon> mIconMap = null;
    protected int mMinimumSelection = DEFAULT_MINIMUM_SELECTIONS;
    /**
     * Upper bound checked by isInterestSelectable(); the minimum is only stored and returned here.
     */
    protected int mMaximumSelection = DEFAULT_MAXIMUM_SELECTIONS;
    protected SelectInterestListener mListener = null;

    /**
     * Set when the submit-button header is created; null until then, and the two setSubmitButton
     * methods do nothing while it is null.
     */
    protected SubmitButtonViewHolder mSubmitButtonViewHolder = null;


    /**
     * Callbacks from the adapter to its owner; every call site skips them while no listener is
     * set.
     */
    public interface SelectInterestListener {
        void onSelectedInterestsChanged(Set<Integer> selectedInterests);

        void onSelectInterestOverpicked();

        void onCreateSubmitButtons();

        void onSubmitInterests();

        void onSkippedInterests();
    }

    public SelectInterestsAdapter(Context context) {

        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The instructions and submit sections report zero items, so they appear on screen only as
        // headers.
        shouldShowHeadersForEmptySections(true); //Show header even the list is empty

        // Add all sections to the list
        buildSections();
    }

    /**
     * Must be set before item holders are created, because onCreateViewHolder passes the current
     * map to each new holder.
     */
    public void setIconMap(Map<Integer, OnboardingModule.InterestIcon> map) {
        mIconMap = map;
    }

    @Override
    public int getSectionCount() {
        return mSectionList.size();
    }

    @Override
    public int getItemCount(int section) {

        int count = 0;
        // Only the recommended and category sections have rows; the instructions and submit
        // sections count 0, as does any unknown id.
        switch (mSectionList.get(section)) {
            case SECTION_RECOMMENDED:
                count = mRecommendedCategories.size();
                break;

            case SECTION_CATEGORIES:
                count = mRootCategories.size();
                break;

        }

        return count;
    }

    @Override
    public int getHeaderViewType(int section) {

        int type;
        // Maps the id at this index to a header type; with no recommended categories the list is
        // [0, 2, 3], so index 1 is SECTION_CATEGORIES and gives VIEW_TYPE_HEADER_SEPARATOR (3).
        switch (mSectionList.get(section)) {
            case SECTION_INSTRUCTIONS:
                type = VIEW_TYPE_HEADER_INSTRUCTIONS;
                break;
            case SECTION_RECOMMENDED:
                type = VIEW_TYPE_HEADER_SECTION;
                break;
            case SECTION_CATEGORIES:
                type = VIEW_TYPE_HEADER_SEPARATOR;
                break;
            case SECTION_SUBMIT_BUTTONS:
                type = VIEW_TYPE_HEADER_BUTTONS;
                break;
            default:
                type = super.getHeaderViewType(section);
        }

        return type;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {

        // Only the recommended header gets text; the other headers are fixed layouts with nothing
        // to bind.
        switch (mSectionList.get(section)) {
            case SECTION_RECOMMENDED:
                ((SectionHeaderViewHolder) holder).render(mContext.getString(R.string.screen_select_interest_section_recommended));
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {

        InterestItemViewHolder interestHolder;
        CategoryModel category;

        // Only category rows are bound, reading the model by relativePosition and marking it
        // checked when its id is in mSelectedCategories.
        switch (mSectionList.get(section)) {
            case SECTION_CATEGORIES:
                category = mRootCategories.get(relativePosition);

                interestHolder = (InterestItemViewHolder) holder;
                interestHolder.render(category, mSelectedCategories.contains(category.id));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // An unmatched viewType leaves this null and returns it.
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case VIEW_TYPE_ITEM: // regular item row
                view = inflater.inflate(R.layout.list_interest_item, parent, false);
                // The adapter is passed as the listener, so row taps come back through
                // onInterestSelectChanged and onInterestInvalidSelect.
                holder = new InterestItemViewHolder(view, this);
                InterestItemViewHolder interestHolder = (InterestItemViewHolder) holder;
                interestHolder.setIconMap(mIconMap);
                break;

            case VIEW_TYPE_HEADER_INSTRUCTIONS:
                view = inflater.inflate(R.layout.list_interest_header_instructions, parent, false);
                holder = new GenericViewHolder(view);
                break;

            case VIEW_TYPE_HEADER_SECTION:
                view = inflater.inflate(R.layout.list_interest_header_section, parent, false);
                holder = new SectionHeaderViewHolder(view);
                break;

            case VIEW_TYPE_HEADER_SEPARATOR:
                view = inflater.inflate(R.layout.list_interest_header_separator, parent, false);
                holder = new GenericViewHolder(view);
                break;

            case VIEW_TYPE_HEADER_BUTTONS:
                view = inflater.inflate(R.layout.list_interest_header_submit_button, parent, false);
                // The field is stored before the listener is told, so onCreateSubmitButtons can
                // already call setSubmitButtonText or setSubmitButtonEnabled.
                mSubmitButtonViewHolder = new SubmitButtonViewHolder(view, this);
                if (mListener != null)
                    mListener.onCreateSubmitButtons();

                holder = mSubmitButtonViewHolder;
                break;
        }

        return holder;
    }

    @Override
    public void onInterestSelectChanged(CategoryModel category, boolean isSelected) {

        // Adding an id already present or removing one not present leaves the set unchanged, but
        // the event is still posted.
        if (isSelected) {
            mSelectedCategories.add(category.id);
            EventBus.getDefault().post(new OnTapSelectInterest(category));
        }
        else {
            mSelectedCategories.remove(category.id);
            EventBus.getDefault().post(new OnTapUnselectInterest(category));
        }

        if (mListener != null)
            mListener.onSelectedInterestsChanged(mSelectedCategories);
    }

    @Override
    public void onInterestInvalidSelect() {
        if (mListener != null)
            mListener.onSelectInterestOverpicked();
    }

    @Override
    public boolean isInterestSelectable() {
        // True only while fewer than the maximum are selected: with a maximum of 5, 4 selected
        // gives true and 5 gives false.
        return mSelectedCategories.size() < mMaximumSelection;
    }

    @Override
    public void onSubmitButtonClicked() {
        if (mListener != null)
            mListener.onSubmitInterests();
    }

    @Override
    public void onSkipButtonClicked() {
        if (mListener != null)
            mListener.onSkippedInterests();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show up; a null list throws from addAll.
     */
    public void setCategories(List<CategoryModel> list) {

        mRootCategories.clear();
        mRootCategories.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Each call appends these ids to whatever mSectionList already holds. The recommended section
     * is added only if mRecommendedCategories has items at the time of the call.
     */
    public void buildSections() {
        mSectionList.add(SECTION_INSTRUCTIONS);
        if (!mRecommendedCategories.isEmpty())
            mSectionList.add(SECTION_RECOMMENDED);
        mSectionList.add(SECTION_CATEGORIES);
        mSectionList.add(SECTION_SUBMIT_BUTTONS);

        notifyDataSetChanged();
    }

    public void setMaxSelections(int max) {
        mMaximumSelection = max;
    }

    public int getMaxSelections() {
        return mMaximumSelection;
    }

    public void setMinimumSelections(int min) {
        mMinimumSelection = min;
    }

    public int getMinimumSelections() {
        return mMinimumSelection;
    }

    public void setListener(SelectInterestListener listener) {
        mListener = listener;
    }

    /**
     * Returns the adapter's own set, so callers see later changes and can also modify it.
     */
    public Set<Integer> getSelectedInterests() {
        return mSelectedCategories;
    }

    /**
     * Does nothing until the submit-button header has been created by onCreateViewHolder.
     */
    public void setSubmitButtonText(CharSequence text) {
        if (mSubmitButtonViewHolder != null)
            mSubmitButtonViewHolder.setSubmitButtonText(text);
    }

    public void setSubmitButtonEnabled(boolean enabled) {
        if (mSubmitButtonViewHolder != null)
            mSubmitButtonViewHolder.setSubmitButtonEnabled(enabled);
    }

}
