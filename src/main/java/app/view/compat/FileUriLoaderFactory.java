/*
 * Factory whose build asks the multi-factory for a File-based loader and a Uri-based loader that
 * both produce modelClass, then wraps them with the context in one BooleanValueCallback loader.
 */
package app.view.compat;

import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUriLoaderFactory implements ModelLoaderFactory
{
    public final Context context;
    /**
     * Output type requested from both delegate loaders.
     */
    public final Class modelClass;

    public FileUriLoaderFactory(Context context, Class modelClass)
    {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory)
    {
        return new BooleanValueCallback(context, multiFactory.build(File.class, modelClass),
                multiFactory.build(Uri.class, modelClass), modelClass);
    }
}
