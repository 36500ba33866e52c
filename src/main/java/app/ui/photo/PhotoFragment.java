/*
 * Lists image folders as grouped rows once the fragment first becomes visible. loadData2, called
 * through the base class's lazy load, finds the RecyclerView and attaches a FileListAdapter backed
 * by items. It then shows a cancelable progress dialog and starts an ImageFolderScanner. The
 * scanner's callback dismisses the dialog, appends one SubItem per folder holding that folder's
 * images, and notifies the adapter. The static getItems and getAdapter accessors give the
 * anonymous callback the fragment's list and adapter.
 */
package app.ui.photo;

import android.app.ProgressDialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanovio.app.qq_file.bean.FolderInfo;
import com.quanovio.app.qq_file.bean.SubItem;

import app.ui.base.BaseLazyFragment;
import app.qqfile.list.FileListAdapter;
import app.gallery.scan.ImageFolderScanner;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseLazyFragment {
    public RecyclerView recyclerView;
    public  FileListAdapter adapter;
    public  ArrayList<MultiItemEntity> items = new ArrayList<>();
    public ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_photo;
    }

    @Override
    public void loadData2() {
        LogUtil.logError("PhotoFragment", "===================PhotoFragment");
        // The list is looked up in the activity's view hierarchy rather than in rootView.
        recyclerView = getActivity().findViewById(IdRes.rlv_photo);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same items list, so rows appended in the callback appear after
        // notifyDataSetChanged.
        adapter = new FileListAdapter(items, true);
        recyclerView.setAdapter(adapter);

        //dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(StringRes.common_string_70));
        progressDialog.setCancelable(true);
        progressDialog.show();

        ImageFolderScanner sc = new ImageFolderScanner(getActivity(), 1);
        sc.loadImages(new ImageFolderScanner.FoldersCallback() {
            @Override
            public void onFoldersLoaded(List<FolderInfo> folders) {
                progressDialog.dismiss();

                FolderInfo info = null;
                for (int i = 0; i < folders.size(); i ++) {
                    info = folders.get(i);
                    SubItem sub_Image = new SubItem(info.getName());
                    for (int j = 0; j < folders.get(i).getImages().size();j ++) {
                        sub_Image.addSubItem(folders.get(i).getImages().get(j));
                    }

                    getItems(PhotoFragment.this).add(sub_Image);
                }
                getAdapter(PhotoFragment.this).notifyDataSetChanged();
            }
        });
    }

    public static ArrayList getItems(PhotoFragment folder) {
        return folder.items;
    }

    public static FileListAdapter getAdapter(PhotoFragment image) {
        return image.adapter;
    }
}
