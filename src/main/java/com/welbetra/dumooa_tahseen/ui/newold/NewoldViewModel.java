/*
 * Holds one fixed status message as LiveData for a screen to observe.
 */
package com.welbetra.dumooa_tahseen.ui.newold;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NewoldViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NewoldViewModel() {
        mText = new MutableLiveData<>();
        // Set at construction, so any observer gets this message as soon as it starts observing.
        mText.setValue("All Downloads Are Done");
    }

    /**
     * Returned as read-only LiveData, so callers cannot change the message.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
