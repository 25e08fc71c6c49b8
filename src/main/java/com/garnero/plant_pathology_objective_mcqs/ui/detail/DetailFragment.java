/*
 * Shows one chapter's notes in a WebView. onCreate fetches the activity-scoped DetailViewModel,
 * which onViewCreated needs when it sets the title from the arguments. onViewCreated then derives
 * an asset name from the "path" argument, reads a serialized Notes object from it, AES-decrypts
 * its Base64 HTML and loads the result. The progress bar stays visible until the page finishes or
 * the asset read fails.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.model.Notes;

import main.DetailViewModel;

import app.util.CardViewDelegateImpl;

import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.crypto.Cipher;

public class DetailFragment extends Fragment {

    public WebView webView;
    public ProgressBar progressBar;
    public DetailViewModel viewModel;
    public Notes notes;

    public DetailFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle detailsFragArgs = getArguments();
        // The title is pushed only when the key exists; viewModel is already set because onCreate
        // runs before onViewCreated.
        if (detailsFragArgs!=null && detailsFragArgs.containsKey("chapter_title")) {
            viewModel.title.setValue(getArguments().getString("chapter_title"));
        }
        String path = getArguments().getString("path");
        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.webview_detail);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner once the WebView reports the page as loaded.
                progressBar.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);

        // disable text copy button
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView never starts text
                // selection or shows a copy action.
                return true;
            }
        });
        webView.setLongClickable(false);

        // Drops everything up to the first slash and the last five characters. For "html/ch1.html"
        // the start is 5 and the end is 8, so the asset opened is "notes/ch1". With no slash,
        // indexOf returns -1 and only the last five characters are dropped.
        String objectFilePath = "notes/"+path.substring(path.indexOf("/")+1,path.length()-5);
        // The asset holds one serialized Notes object. Any read or cast failure is printed, and
        // nothing is shown.
        try {
            InputStream fileIn = getContext().getAssets().open(objectFilePath);
            ObjectInputStream objectIn = new ObjectInputStream(fileIn);
            notes = (Notes) objectIn.readObject();
            objectIn.close();
            fileIn.close();
        }catch(Exception e){
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
            return;
        }

        String notesHTML = notes.getNotesHTML();

        String decodedData = null;
        try
        {
            String secretKey = "YOUR_SECRET_KEY";
            CardViewDelegateImpl.setKey(secretKey);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            // The cipher is initialised from CardViewDelegateImpl.cipherKey, which is read only
            // after setKey has been called with the key above.
            cipher.init(Cipher.DECRYPT_MODE, CardViewDelegateImpl.cipherKey);
            // The stored HTML is Base64 text: it is decoded to bytes, decrypted, and turned into a
            // String with the default charset.
            decodedData = new String (cipher.doFinal(Base64.decode(notesHTML, Base64.DEFAULT)));
        }
        catch(Exception e)
        {
            // Decryption errors are only logged under the tag "AES"; decodedData keeps its
            // starting null.
            Log.e("AES", "Error while decrypting: "+e.toString());
        }
        notes.setNotesHTML(decodedData);

        // The asset base URL makes relative links and images in the notes resolve under the app's
        // assets/bot folder.
        webView.loadDataWithBaseURL("file:///android_asset/bot/",notes.getNotesHTML(), "text/html", "UTF-8", null);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity shares one DetailViewModel, and so one title, with everything
        // else that asks that activity for it.
        viewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }
}
