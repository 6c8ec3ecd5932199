/*
 * Lets the user add an attachment while none is present, either a photo from an in-app picker or
 * any openable document. It checks the file's type and size, then hands it to a headless
 * FileSendFragment that uploads it and reports back through the FileUploadStateListener callbacks.
 * Each file is shown as a FileViewHolder row. pathToHolderMap finds a row by its local URI for
 * callbacks, and photoHolders keeps rows in file order for index-based refreshes; both must change
 * together with the container views. Done is ignored while an upload runs, returns only sent files
 * to the calling fragment, and asks for confirmation when some files are not sent.
 */
package pl.velvolin.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import olx.presentation.util.ToastUtil;
import olx.presentation.util.ViewUtils;

import pl.velvolin.R;
import pl.velvolin.data.GalleryPhoto;
import pl.velvolin.data.UploadingFile;
import pl.velvolin.fragments.attachments.FileSendFragment;
import pl.velvolin.fragments.attachments.FileUploadStateListener;
import pl.velvolin.fragments.attachments.FileViewHolder;
import pl.velvolin.fragments.dialogs.PhotoOrOtherFileDialogFragment;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.logic.exceptions.FileSizeOverLimitException;

public class AttachFilesActivity extends BaseActivity implements
        ISimpleDialogListener, FileUploadStateListener, PhotoOrOtherFileDialogFragment.PhotoOrOtherFilePickDialogFragmentListener {

    private static final String DIALOG_POPUP_TAG = "dialog";
    public static final String FILES_INTENT_KEY = "filesInit";
    public static final String FILES_RESULT_KEY = "filesResult";
    /**
     * Request code under which the caller's fragment receives the result list.
     */
    public static final int ATTACH_FILES_REQUEST_CODE = 9983;
    /**
     * Byte limit checked before queuing; only files whose extension is not in IMAGE_EXTENSIONS are
     * rejected for exceeding it.
     */
    private static final long LIMIT_2MB_IN_BYTES = 2056392;
    private static final String SEND_FRAGMENT_TAG = "send_fragment_tag";

    /**
     * Extensions accepted for upload, compared in lower case; the HashSet iteration order also
     * decides the order of the info text built in onCreate.
     */
    public static final Set<String> ALLOW_EXTENSION = new HashSet<String>
            (Arrays.asList(
                    new String[]
                            {
                                    "jpg",
                                    "jpeg",
                                    "png"
                            }));

    /**
     * Extensions exempt from the byte limit in the pick check.
     */
    public static final Set<String> IMAGE_EXTENSIONS = new HashSet<String>
            (Arrays.asList(
                    new String[]
                            {
                                    "jpg",
                                    "jpeg",
                                    "png",
                                    "gif"
                            }));

    protected LinearLayout attachmentsRowContainer;
    protected Button doneButton;
    protected Button addButton;
    protected View addLayout;

    /**
     * Headless fragment registered under SEND_FRAGMENT_TAG that owns the list of UploadingFile
     * models and the upload queue; after recreation it is looked up by tag instead of being
     * created again.
     */
    protected FileSendFragment photoSendFragment;


    /**
     * Maps each file's local URI to its row; its size is the attachment count that hides the add
     * controls and blocks further picks once it reaches one.
     */
    private LinkedHashMap<Uri, FileViewHolder> pathToHolderMap = new LinkedHashMap<Uri, FileViewHolder>();
    /**
     * Rows in insertion order, so position i matches file i when rebuilding from the fragment's
     * list.
     */
    private List<FileViewHolder> photoHolders = new ArrayList<FileViewHolder>();


    /**
     * Files are optional; without them onCreate builds the send fragment with its no-argument
     * factory. The result arrives in the fragment's onActivityResult under
     * ATTACH_FILES_REQUEST_CODE.
     */
    public static void startActivityForResult(Fragment fragment, ArrayList<UploadingFile> files) {
        Intent attachFilesIntent = new Intent(fragment.getActivity(), AttachFilesActivity.class);
        if (files != null)
            attachFilesIntent.putParcelableArrayListExtra(FILES_INTENT_KEY, files);
        fragment.startActivityForResult(attachFilesIntent, ATTACH_FILES_REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_files);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.attachments_attach_files);
        actionBar.setDisplayHomeAsUpEnabled(true);
        attachmentsRowContainer = (LinearLayout) findViewById(R.id.attachmentRowsContainer);
        TextView info = (TextView) findViewById(R.id.tvInfo);
        addButton = (Button) findViewById(R.id.addButton);
        addLayout = findViewById(R.id.attachmentAddLayout);

        // Joins the extensions with commas and the localized conjunction before the last one; with
        // three entries, index 1 adds nothing, index 2 adds a comma, and index 3 equals the size
        // and adds the conjunction, giving "a, b and c".
        StringBuilder builder = new StringBuilder();
        int size = ALLOW_EXTENSION.size();
        int index = 0;
        for (String ext : ALLOW_EXTENSION) {
            index++;
            if (index > 1)
                builder.append(index == size ? " " + getString(R.string.and) + " " : ", ");
            builder.append(ext);
        }

        info.setText(builder.toString());

        doneButton = (Button) findViewById(R.id.doneButton);
        doneButton.setOnClickListener(doneListener);
        addButton.setOnClickListener(addFileListener);

        FragmentManager manager = getSupportFragmentManager();

        // A fresh start builds the send fragment, seeding it and the rows from the intent's files
        // when present; a recreated activity instead rebuilds the rows from the fragment found by
        // tag, which holds the upload states.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle extra = intent.getExtras();
            if (extra != null && extra.containsKey(FILES_INTENT_KEY)) {
                ArrayList<UploadingFile> files = extra.getParcelableArrayList(FILES_INTENT_KEY);
                createAndAddPhotoSendLogicFragment(manager, files);
                createPhotoViewsFromModelFragment(files);
            } else {
                createAndAddPhotoSendLogicFragment(manager);
            }
        } else {
            photoSendFragment = (FileSendFragment) manager.findFragmentByTag(SEND_FRAGMENT_TAG);
            createPhotoViewsFromModelFragment(photoSendFragment.getFiles());
        }
        // Hides the add layout when a seeded or restored file already exists.
        showAddViewDependOnAttachmentsCount();
    }

    private void createAndAddPhotoSendLogicFragment(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        photoSendFragment = FileSendFragment.newInstance();
        transaction.add(photoSendFragment, SEND_FRAGMENT_TAG);
        transaction.commit();
    }

    private void createAndAddPhotoSendLogicFragment(FragmentManager manager, ArrayList<UploadingFile> files) {
        FragmentTransaction transaction = manager.beginTransaction();
        photoSendFragment = FileSendFragment.newInstance(files);
        transaction.add(photoSendFragment, SEND_FRAGMENT_TAG);
        transaction.commit();
    }

    /**
     * Rebuilds every row from the model list; used at start and after recreation.
     */
    private void createPhotoViewsFromModelFragment(List<UploadingFile> files) {

        LinkedHashMap<Uri, FileViewHolder> newFileMap = new LinkedHashMap<Uri, FileViewHolder>();

        //clear views
        int childCount = attachmentsRowContainer.getChildCount();
        // Removes every child except the last one; with four children, indices 2, 1 and 0 go and
        // index 3 stays, and new rows are then appended after it.
        for (int i = childCount - 2; i >= 0; i--) {
            attachmentsRowContainer.removeViewAt(i);
        }
        photoHolders.clear();
        for (UploadingFile file : files) {
            FileViewHolder fileViewHolder = createAndAddFileViewHolder();
            fileViewHolder.loadPhotoImage(file.getLocalUri(), file.getFileName());
            // A duplicate URI in the list leaves only its last row in the map, though every row
            // stays in photoHolders.
            newFileMap.put(file.getLocalUri(), fileViewHolder);
        }
        // Assigned before the state pass because the sent case looks its row up in this map by
        // URI.
        this.pathToHolderMap = newFileMap;
        setAllPhotoHoldersUiBasedOnPhotoStates(files);
    }

    /**
     * Relies on photoHolders holding exactly one row per file in the same order, which the rebuild
     * above produces.
     */
    private void setAllPhotoHoldersUiBasedOnPhotoStates(List<UploadingFile> files) {
        for (int i = 0; i < files.size(); i++) {
            UploadingFile uploadingFile = files.get(i);
            setPhotoHolderUiBaseOnPhotoState(photoHolders.get(i), uploadingFile);
        }
    }

    private void showAddViewDependOnAttachmentsCount() {
        boolean shouldShowAddButton = shouldShowAddButton();
        ViewUtils.show(addLayout, shouldShowAddButton);
    }

    /**
     * A sent file without error gets the success row and delete handler through the URI lookup; an
     * error shows retry and delete on the given row; anything else shows as queued.
     */
    private void setPhotoHolderUiBaseOnPhotoState(FileViewHolder uploadingView, UploadingFile uploadingFile) {
        if (uploadingFile.isSent() && !uploadingFile.isErrorOccurred()) {
            setPhotoUploadedEnd(uploadingFile.getLocalUri(), null, false);
        } else if (uploadingFile.isErrorOccurred()) {
            setPhotoUploadedWithErrorToPhotoHolder(uploadingView);
        } else {
            uploadingView.setPhotoWaitInQueueForUpload();
        }
    }

    View.OnClickListener doneListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            tryToCloseAndReturnResults();
        }
    };

    View.OnClickListener addFileListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            openIntentForFileAttach();
        }
    };

    /**
     * Ignored while the fragment reports an upload in progress.
     */
    private void tryToCloseAndReturnResults() {
        if (!photoSendFragment.isInProgress()) {
            ArrayList<UploadingFile> filesList = photoSendFragment.getFiles();
            ArrayList<UploadingFile> uploads = filterAndGetOnlyUploadedFiles(filesList);
            // The uploads are a subset of the list, so this holds only when every file is sent;
            // for example, one unsent file of two gives 2 > 1 and opens the confirmation dialog.
            // An empty list returns an empty result.
            if (filesList.size() <= uploads.size()) {
                setResultAndReturn(uploads);
            } else {
                showDialog();
            }
        }
    }

    /**
     * Keeps every file flagged as sent, including ones that also carry an error flag.
     */
    private ArrayList<UploadingFile> filterAndGetOnlyUploadedFiles(ArrayList<UploadingFile> filesList) {
        ArrayList<UploadingFile> uploads = new ArrayList<UploadingFile>();
        for (UploadingFile file : filesList) {
            if (file.isSent())
                uploads.add(file);
        }
        return uploads;
    }

    /**
     * Sets RESULT_OK with the filtered list under FILES_RESULT_KEY; leaving by back or up sets no
     * result, so the caller gets the default cancelled code.
     */
    private void setResultAndReturn(ArrayList<UploadingFile> uploads) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(FILES_RESULT_KEY, uploads);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private String DIALOG_SOME_NOT_LOADED = "tag_dialog_some_not_loaded";


    /**
     * The positive button returns only the uploaded files through onPositiveButtonClicked, and the
     * negative button leaves the user on this screen; touching outside does not dismiss it.
     */
    private void showDialog() {
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setMessage(R.string.please_wait)
                .setNegativeButtonText(R.string.attachemnts_back)
                .setPositiveButtonText(R.string.attachemnts_accept)
                .setTag(DIALOG_SOME_NOT_LOADED)
                .setTitle(R.string.attachemnts_attaching)
                .setMessage(R.string.attachemnts_some_attachments_are_not_uploaded_because_of_error)
                .setCancelableOnTouchOutside(false)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_attach_files, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        // Up behaves like back and finishes without setting a result.
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_add) {
            openIntentForFileAttach();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void openIntentForFileAttach() {
        PhotoOrOtherFileDialogFragment.newInstance().
                show(getSupportFragmentManager(), DIALOG_POPUP_TAG);
    }

    /**
     * Request code for the system document chooser; photos come back under PhotoChooseActivity's
     * own code.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    @Override
    public void onPhotoPick() {
        // Starts the picker with an empty preselection list.
        PhotoChooseActivity.startForResult(this, new ArrayList<GalleryPhoto>());
    }

    @Override
    public void onOtherFilePick() {
        // GET_CONTENT with the openable category limits results to content that can be opened as a
        // stream, of any MIME type.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, ""), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onDialogDismiss(boolean causedByNegative) {
    }

    /**
     * Both pick paths end in the same validation; the document chooser supplies only a URI, so its
     * path is null, while the photo picker returns path and URI extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (data.getData() != null) {
                            chcekIfPhotoExistAndAddOrInformUser(data.getData(), null);
                        }
                    }
                }
                break;
            // result of PhotoChooseActivity
            case PhotoChooseActivity.PHOTO_CHOOSE_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String path = data.getStringExtra("imagePath");
                    Uri uri = data.getParcelableExtra("imageUri");
                    chcekIfPhotoExistAndAddOrInformUser(uri, path);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: a URI already present gives the duplicate toast, any existing
     * attachment gives the limit toast, and then extension and size are checked before queuing.
     * Early returns skip the menu refresh at the end.
     */
    private void chcekIfPhotoExistAndAddOrInformUser(Uri uri, String path) {
        if (pathToHolderMap.containsKey(uri)) {
            Toast.makeText(this, getString(R.string.attachments_this_file_is_already_added), Toast.LENGTH_SHORT).show();
        } else if (pathToHolderMap.size() >= 1) {
            Toast.makeText(this, R.string.attachments_max_attachments_count, Toast.LENGTH_SHORT).show();
            return;
        } else {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // The extension is derived from the resolver's MIME type, not from the file name.
            String mimeType = getContentResolver().getType(uri);
            String extension = mime.getExtensionFromMimeType(mimeType);
            // A null extension is rejected without a toast; an unlisted one shows the unsupported
            // message.
            boolean extensionValidToUpload = isFileExtensionValidToUpload(extension);
            if (!extensionValidToUpload) {
                return;
            }
            Long size = Helpers.getFileSizeInBytesForUri(this, uri);
            // An unknown size passes, and image extensions skip the limit.
            if (size != null && (size > LIMIT_2MB_IN_BYTES) && !fileIsImage(extension)) {
                Toast.makeText(this, R.string.attachments_file_size_to_big, Toast.LENGTH_SHORT).show();
                return;
            }

            if (extensionValidToUpload) {
                // Called while the map still lacks the new URI, so the add layout stays visible
                // here; the later supportInvalidateOptionsMenu makes onPrepareOptionsMenu hide it
                // once the map holds the file.
                showAddViewDependOnAttachmentsCount();
                addPhotoToModelAndViews(uri, path);
            }
        }
        supportInvalidateOptionsMenu();
    }

    private boolean fileIsImage(String extension) {
        return IMAGE_EXTENSIONS.contains(extension);
    }

    private boolean isFileExtensionValidToUpload(String extension) {
        if (extension != null) {
            if (ALLOW_EXTENSION.contains(extension.toLowerCase())) {
                return true;
            } else {
                Toast.makeText(this, String.format(getString(R.string.attachments_extension_is_not_supported), extension.toUpperCase()), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Adds the row, marks it queued and queues the upload with the row's index; for example, with
     * no rows before, the new row gets index 0.
     */
    private void addPhotoToModelAndViews(Uri uri, String path) {
        FileViewHolder uploadingViewHolder = createAndAddFileViewHolder();
        showAddViewDependOnAttachmentsCount();
        String displayName = Helpers.getDisplayNameForUri(this, uri);
        uploadingViewHolder.loadPhotoImage(uri, displayName);
        int holderIndex = photoHolders.size() - 1;
        // Stored before the upload is queued so that callbacks for this URI can find the row.
        pathToHolderMap.put(uri, uploadingViewHolder);
        uploadingViewHolder.setPhotoWaitInQueueForUpload();
        photoSendFragment.queueUploaderTask(uri, path, displayName, holderIndex, false);
    }


    /**
     * Appends the row at the end of the container and to photoHolders, keeping both in the same
     * order.
     */
    private FileViewHolder createAndAddFileViewHolder() {
        FileViewHolder fileViewHolder = new FileViewHolder(this, attachmentsRowContainer);
        attachmentsRowContainer.addView(fileViewHolder.container, attachmentsRowContainer.getChildCount());
        photoHolders.add(fileViewHolder);
        return fileViewHolder;
    }

    @Override
    public void onPhotoUploadProgressChange(Uri localUri, double pc) {
        // Looks the row up by URI; a URI missing from the map yields null.
        FileViewHolder uploadingViewHolder = getHolderFromPath(localUri);
        uploadingViewHolder.updateProgressTextOnPhotoTile(pc);
    }

    @Override
    public void onPhotoWaitingInUploadQueue(Uri localUri) {
        FileViewHolder uploadingViewHolder = getHolderFromPath(localUri);
        uploadingViewHolder.setPhotoWaitInQueueForUpload();
    }

    @Override
    public void onPhotoUploadStart(Uri localUri) {
        FileViewHolder uploadingViewHolder = getHolderFromPath(localUri);
        uploadingViewHolder.setPhotoStartUploading();
        // Done stays disabled from an upload start until a finish or delete callback finds the
        // fragment idle.
        doneButton.setEnabled(false);
    }

    @Override
    public void onPhotoUploaded(Uri localUri, Exception exception, boolean error) {
        setPhotoUploadedEnd(localUri, exception, error);
        if (!photoSendFragment.isInProgress()) {
            doneButton.setEnabled(true);
        }
    }

    @Override
    public void onPhotoDeleted(Uri uri, Exception exception, boolean error) {
        if (exception == null)
            removeHolderForFile(uri);
        else
            Toast.makeText(this, R.string.error_default, Toast.LENGTH_SHORT).show();
        // A file removed once its upload ended gets no onPhotoUploaded, so Done is re-enabled here.
        if (!photoSendFragment.isInProgress()) {
            doneButton.setEnabled(true);
        }
    }

    private FileViewHolder getHolderFromPath(Uri localUri) {
        return pathToHolderMap.get(localUri);
    }

    /**
     * Three outcomes: no exception with the error flag only shows a server error toast and leaves
     * the row as it is; no exception and no error marks success and wires delete; an exception
     * shows a specific toast for size or missing file, then the error row.
     */
    private void setPhotoUploadedEnd(final Uri path, Exception exception, boolean error) {
        FileViewHolder uploadingViewHolder = pathToHolderMap.get(path);
        if (exception == null) {
            if (error) {
                ToastUtil.show(this, getString(R.string.photos_server_photo_handling_error));
            } else {
                uploadingViewHolder.setPhotoUploadedSuccessfully();
                uploadingViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only AlreadyRemoved drops the row at once; any other mode leaves it in
                        // place here.
                        FileSendFragment.DeletedMode deletedMode = photoSendFragment.deleteFile(path);
                        if (deletedMode == FileSendFragment.DeletedMode.AlreadyRemoved) {
                            removeHolderForFile(path);
                        }
                    }
                });
            }
        } else {
            if (exception instanceof FileSizeOverLimitException) {
                ToastUtil.show(this, getString(R.string.attachments_file_size_to_big));
            } else if (exception instanceof FileNotFoundException) {
                ToastUtil.show(this, getString(R.string.nothing_found));
            }
            setPhotoUploadedWithErrorToPhotoHolder(uploadingViewHolder);
        }
    }

    /**
     * Wires retry and delete to the holder's own URI, so the handlers follow the row rather than a
     * captured path.
     */
    private void setPhotoUploadedWithErrorToPhotoHolder(final FileViewHolder uploadingViewHolder) {
        uploadingViewHolder.setPhotoUploadedWithError();
        uploadingViewHolder.retryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                photoSendFragment.retryUploading(uploadingViewHolder.fileUri);
            }
        });
        uploadingViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FileSendFragment.DeletedMode deletedMode = photoSendFragment.deleteFile(uploadingViewHolder.fileUri);
                if (deletedMode == FileSendFragment.DeletedMode.AlreadyRemoved) {
                    // The holder overload skips the menu and add-layout refresh, so both follow
                    // explicitly.
                    removeHolderForFile(uploadingViewHolder);
                }
                supportInvalidateOptionsMenu();
                showAddViewDependOnAttachmentsCount();
            }
        });
        photoHolders.indexOf(uploadingViewHolder);
    }

    /**
     * Removes the row from the map, the ordered list and the container, so the three stay in step.
     */
    private void removeHolderForFile(FileViewHolder fileViewHolder) {
        pathToHolderMap.remove(fileViewHolder.fileUri);
        photoHolders.remove(fileViewHolder);
        attachmentsRowContainer.removeView(fileViewHolder.container);
    }

    /**
     * Unknown URIs are ignored, but the menu and add layout are still refreshed.
     */
    private void removeHolderForFile(Uri uri) {
        FileViewHolder fileViewHolder = pathToHolderMap.get(uri);
        if (fileViewHolder != null) {
            removeHolderForFile(fileViewHolder);
        }
        supportInvalidateOptionsMenu();
        showAddViewDependOnAttachmentsCount();
    }

    /**
     * Keeps the add menu action and the add layout in step; both show only while there are no
     * attachments.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem action_add = menu.findItem(R.id.action_add);
        if (action_add != null) {
            boolean shouldShowAddButton = shouldShowAddButton();
            ViewUtils.show(addLayout, shouldShowAddButton);
            action_add.setVisible(shouldShowAddButton);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Accepting the warning returns whatever has been sent and drops the failed or pending files.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        setResultAndReturn(filterAndGetOnlyUploadedFiles(photoSendFragment.getFiles()));
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    /**
     * A limit of one attachment: true only when the map is empty.
     */
    boolean shouldShowAddButton() {
        return this.pathToHolderMap.size() < 1;
    }
}
