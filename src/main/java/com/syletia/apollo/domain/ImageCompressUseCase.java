/*
 * Connects image compression to the UseCase base by forwarding a file path and a maximum width to
 * ImageCompressRepository.compressPhoto.
 */
package com.syletia.apollo.domain;

import com.syletia.apollo.rx.Observable;
import com.syletia.apollo.rx.UseCase;

public class ImageCompressUseCase extends UseCase<ImageCompressResult, ImageCompressUseCase.Params>{

    private final ImageCompressRepository mRepository;

    public ImageCompressUseCase(ImageCompressRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    protected Observable<ImageCompressResult> buildUseCaseObservable(Params params) {
        return mRepository.compressPhoto(params.filePath, params.maxImageWidth);
    }

    /**
     * Immutable arguments. The outer class reads filePath directly, because private members of a
     * nested class are accessible to it; only the width has a getter.
     */
    public static final class Params {

        private final String filePath;

        private final int maxImageWidth;

        public int getMaxImageWidth() {
            return maxImageWidth;
        }

        public Params(String filePath, int maxImageWidth) {
            this.filePath = filePath;
            this.maxImageWidth = maxImageWidth;
        }

        /**
         * Same as calling the constructor.
         */
        public static Params forUploadingPhoto(String filePath, int maxImageWidth) {
            return new Params(filePath, maxImageWidth);
        }
    }
}
