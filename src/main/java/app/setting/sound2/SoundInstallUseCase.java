/*
 * Downloads a non-trade sound pack as a zip, checks it against the sound's CRC64 checksum, unzips
 * it into the sound's dialect directory, records the extracted audio file and plays it.
 * executeUseCase filters the request and starts a resumable download. The download listener then
 * calls onDownloaded, which runs verifyAndInstall and then installSound, all outside any RxJava
 * chain.
 */
package app.setting.sound2;

import android.text.TextUtils;

import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import checksum.FileVerifier;

import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;

import download.DownloadListener3;
import download.DownloadTask;
import download.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import zip.ZipUtils;

public class SoundInstallUseCase extends LoadingPresenter<SoundInstallUseCase.SoundInstallRequest, SoundInstallUseCase.SoundInstallResponse> {

    public SoundInstallUseCase() {
        super();
    }

    @Override
    public void executeUseCase(SoundInstallRequest requestValues) {
        final NonTradeSound sound = SoundInstallRequest.getSound(requestValues);
        // Invalid input ends silently: a null sound, an empty pack URL or a URL not ending in
        // ".zip" returns before any download.
        if (sound == null) return;
        final String packUrl = sound.getPackUrl();
        if (TextUtils.isEmpty(packUrl) || !packUrl.endsWith(".zip"))
            return;

        // 需要检查时，仅在声音有更新时才下载
        if (SoundInstallRequest.isNeedCheck(requestValues)) {
            // needCheck defaults to true, so a sound is downloaded only when SoundPreferences
            // reports it as updated, unless setNeedCheck(false) forces the download.
            if (!SoundPreferences.getInstance().isNonTradeSoundUpdated(sound)) {
                return;
            }
        }

        String wrapId = sound.getWrapId();
        // For a wrapId of abc the zip is saved at getCacheDir("abc") followed by ".zip". Any
        // leftover file at that path is removed before downloading.
        String cacheDir = SoundHelper.getInstance().getCacheDir(wrapId) + ".zip";
        File f = new File(cacheDir);
        if (f.exists()) {
            // 清除原有文件
            f.delete();
        }

        Downloader.getInstance()
                .url(packUrl)
                .savePath(cacheDir)
                .listener(new DownloadListener3() {

                    @Override
                    public void onComplete(DownloadTask task) {
                        // Only onComplete is overridden, so other download events use
                        // DownloadListener3's behavior. Verification runs on whatever thread the
                        // downloader calls back on.
                        task.getPath();
                        // 下载完成，校验并安装
                        onDownloaded(SoundInstallUseCase.this, sound, cacheDir);
                    }
                })
                .setResumable(true)
                .start();

    }

    public static void onDownloaded(SoundInstallUseCase interactor, NonTradeSound sound, String path) {
        interactor.verifyAndInstall(sound, path);
    }

    public final void verifyAndInstall(NonTradeSound sound, String path) {
        try {
            // Installation goes ahead only when the checksum matches; a mismatch or an IOException
            // leaves the zip in the cache and installs nothing.
            if (FileVerifier.verifyFile(path, sound.getCrc64Checksum())) {
                installSound(sound, path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void installSound(NonTradeSound sound, String path) {
        File file = new File(path);
        if (file.exists()) {
            try {
                String wrapId = sound.getWrapId();
                File toDir = new File(SoundHelper.getInstance().getDialectDir(wrapId));
                // Takes the first extracted .mp3 or .ogg file whose path does not contain
                // __MACOSX; null or unnamed entries are skipped.
                ArrayList<File> unzip = ZipUtils.unzip(file, toDir, "");
                String mp3FilePath = null;
                for (File f : unzip) {
                    if (f == null)
                        continue;
                    String fileName = f.getName();
                    if (TextUtils.isEmpty(fileName)) {
                        continue;
                    }
                    if ((fileName.endsWith(".mp3") || fileName.endsWith(".ogg"))) {
                        String filePath = f.getPath();
                        if(!filePath.contains("__MACOSX")) {
                            mp3FilePath = filePath;
                            break;
                        }
                    }
                }

                // If no audio file was found, the previous local path is kept, yet the sound is
                // still saved and played.
                if (!TextUtils.isEmpty(mp3FilePath)) {
                    sound.setFileLocalPath(mp3FilePath);
                }
                SoundPreferences.getInstance().saveNonTradeSound(sound);
                AudioManager.Companion.getInstanceLazy().playFile(sound.getFileName(), sound.getFileLocalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The zip is deleted after installation even when unzipping threw an exception.
            file.delete();
        }

    }

    public static class SoundInstallRequest implements UseCase.RequestValues {
        public NonTradeSound sound;
        /**
         * True by default, so installs are gated on an update unless a caller opts out.
         */
        public boolean needCheck = true;
        public SoundInstallRequest(NonTradeSound sound) {
            this.sound = sound;
        }

        public static NonTradeSound getSound(SoundInstallRequest requestValues) {
            return requestValues.sound;
        }

        public static boolean isNeedCheck(SoundInstallRequest requestValues) {
            return requestValues.needCheck;
        }

        public SoundInstallRequest setNeedCheck(boolean needCheck) {
            this.needCheck = needCheck;
            return this;
        }
    }

    public static class SoundInstallResponse implements UseCase.ResponseValues {
        public SoundInstallResponse() {
        }
    }
}
