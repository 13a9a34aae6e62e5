/*
 * A ViewModel holding one untyped MutableLiveData for observers to share.
 */
package app.display;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ListDataHolder extends ViewModel {
    public final MutableLiveData liveData =new MutableLiveData<>();
}
