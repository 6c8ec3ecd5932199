/*
 * Keeps the fragment's message value and selectedTemplate in step with the template radio group.
 */
package ph.norravia.fragments.chatboxaddetails;

import pl.velvolin.utils.RecursiveRadioGroup;

class TemplateCheckedChangeListener implements RecursiveRadioGroup.OnCheckedChangeListener {
    private final ChatboxAdDetailsFragment fragment;

    TemplateCheckedChangeListener(ChatboxAdDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RecursiveRadioGroup group, int checkedId) {
        // checkedId is not used; the checked item is read back from chat_template and supplies the
        // message text, while its tag supplies the template.
        fragment.messagehere.setValue(fragment.chat_template.getCheckedItem().getText().toString());
        fragment.selectedTemplate = fragment.chat_template.getCheckedItem().getTag().toString();
    }
}
