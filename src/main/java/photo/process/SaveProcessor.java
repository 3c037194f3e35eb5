/*
 * Forward step that writes the context's bitmap to its path and then starts a crop of that path
 * with the edit options. It does not call the callback, so the chain continues only through
 * ProcessorChain.onSuccess or onProcessorDone.
 */
package photo.process;

import com.brisatix.photocrop.CropManager;
import bitmap.BitmapUtils;

public class SaveProcessor extends BaseProcessor {
    @Override
    public String getName() {
        return SaveProcessor.class.getSimpleName();
    }

    @Override
    public void processForward(ProcessContext context, ProcessCallback callback) {
        BitmapUtils.save(context.getActivity(),  context.getBitmap(),  context.getPath());
        CropManager.getInstance().crop(context.getActivity(), context.getPath(), context.getEditOption());
    }
}
