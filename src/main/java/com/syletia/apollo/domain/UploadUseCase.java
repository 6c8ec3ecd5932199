/*
 * Connects uploading to the UseCase base by passing the bytes and extra parameters from Params to
 * UploadRepository.uploadPhoto.
 */
package com.syletia.apollo.domain;

import com.syletia.apollo.rx.Observable;
import com.syletia.apollo.rx.UseCase;

import java.util.Map;

public class UploadUseCase extends UseCase<UploadResult, UploadUseCase.Params> {

    private final UploadRepository mRepository;

    public UploadUseCase(UploadRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    protected Observable<UploadResult> buildUseCaseObservable(Params params) {
        return mRepository.uploadPhoto(params.data, params.extraParams);
    }

    /**
     * Immutable holder whose private fields the outer class reads directly. With ApolloRepository,
     * the extras map reaches composeURL, which iterates it, so pass an empty map rather than null.
     */
    public static final class Params {
        private final Map<String, String> extraParams;

        private final byte[] data;

        public Params(byte[] data, Map<String, String> params){
            this.data = data;
            this.extraParams = params;
        }

        public static Params forUploadingPhoto(byte[] data, Map<String, String> params){
            return new Params(data, params);
        }
    }
}
