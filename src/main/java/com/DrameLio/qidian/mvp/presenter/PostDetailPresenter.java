/*
 * Serves a post detail screen: it loads a page of the post, answers it, follows its author, likes
 * the post or an answer, checks and toggles its collection state, and reports it. Every method
 * except reportPost first reads the stored telephone and password, falling back to empty strings.
 * It then subscribes to a PostDetailModel observable and passes the result to IPostDetailView only
 * while the view is attached. getPostDetail uses BaseObserver's success and failure split; the
 * rest use plain Observers and judge the HttpRes themselves, several ignoring errors entirely.
 * model is created in attachModel and must exist before any request.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsCollectionRes;
import com.DrameLio.qidian.bean.res.PostAnswerRes;
import com.DrameLio.qidian.bean.res.PostDetailRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.PostDetailModel;
import com.DrameLio.qidian.mvp.view.IPostDetailView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PostDetailPresenter extends BasePresenter<IPostDetailView> {
    PostDetailModel model;

    @Override
    public void attachModel() {
        model=new PostDetailModel();}

    /**
     * id and page go to the model unchanged; the view gets either the whole PostDetailRes or the
     * failure message.
     */
    public void getPostDetail(String id,int page){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.getPostDetail(userName,password,id,page).subscribe(new BaseObserver<PostDetailRes>() {
            @Override
            public void onSuccess(PostDetailRes response) {
                if (isViewAttached())
                    mView.getPostDetail(response);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached())
                    mView.getPostDetailFail(res.getMessage());
            }

            @Override
            public void onPre(Disposable disposable) { }
        });
    }

    public void commentPost(String id,String content){
        String userName="";
        String password="";
        // Unlike the other actions in this class, the stored userId is also sent here, so an
        // answer carries the caller's id as well as the credentials.
        String userId="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
            userId=userInfo.userId;
        }
        model.commendPost(userName,password,userId,id,content).subscribe(new Observer<PostAnswerRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PostAnswerRes answerRes) {
                if (isViewAttached()) {
                    // Author fields on the returned Answer are filled from the first User in the
                    // response before the view receives it. For a User with id 7, answer.uid
                    // becomes 7, and headportrait and names are copied likewise.
                    Answer answer = answerRes.data;
                    // Requires the response's user list to hold at least one entry; get(0) throws
                    // on an empty list, and a null list or null data throws a
                    // NullPointerException.
                    User user = answerRes.user.get(0);
                    answer.uid = user.id;
                    answer.headportrait = user.headportrait;
                    answer.names = user.names;
                    mView.answerSuccess(answer);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) mView.answerFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * postId is not sent to the server; it is captured as final and handed back through
     * concernSuccess when state is true.
     */
    public void concernPeople(final int postId , final String targetId){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.concernPeopel(userName,password,targetId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                if(isViewAttached() && res.state) mView.concernSuccess(postId);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }
    public void unconcernPeople(final int postId, final String targetId){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.unconcernPeopel(userName,password,targetId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                if(isViewAttached() && res.state) mView.concernSuccess(postId);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    public void likePost(final int postId){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        // The int id is turned into its decimal string, e.g. 42 becomes "42", because the model
        // call here takes a String.
        model.likePost(userName,password,postId+"").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // Only a state of true triggers likeOrNoSuccess with the captured postId; a false
                // state or an error leaves the view uninformed.
                if(isViewAttached() && res.state) mView.likeOrNoSuccess(postId);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
    public void dislikePost(final int postId){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.dislikePost(userName,password,postId+"").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // Like and dislike report through the same likeOrNoSuccess callback, so the view
                // gets only the post id and not which way it changed.
                if(isViewAttached() && res.state) mView.likeOrNoSuccess(postId);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * id identifies the answer and is sent as its decimal string, e.g. 15 as "15".
     */
    public void likeAnswer(int id){

        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.likeAnswer(userName,password,id+"").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // onLikeAnswer fires for any response without checking state, and carries no id or
                // result.
                if (isViewAttached()) mView.onLikeAnswer();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
    public void disLikeAnswer(int id){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.disLikeAnswer(userName,password,id+"").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // Same unconditional onLikeAnswer as likeAnswer; the answer id is not captured for
                // the callback.
                if (isViewAttached()) mView.onLikeAnswer();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void isCollection(String id){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        // id is already a String, so id+"" leaves it unchanged.
        model.isCollection(userName,password,id+"").subscribe(new Observer<IsCollectionRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(IsCollectionRes isCollectionRes) {
                // The whole IsCollectionRes goes to the view uninspected; only a thrown error
                // reaches isCollectionFail.
                if(isViewAttached()) mView.isCollection(isCollectionRes);

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()) mView.isCollectionFail();
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * id is passed without the +"" that the neighbouring methods apply; both forms send the same
     * String.
     */
    public void collection(String id){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.collection(userName,password,id).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // As with isCollection, the HttpRes is not checked here: a response with state
                // false still arrives through collection, not collectionFail.
                if (isViewAttached()) mView.collection(res);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) mView.collectionFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void cancelCollection(String id){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        model.collectionNo(userName,password,id+"").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // cancleCollection receives the raw response; cancleCollectionFail is reserved for
                // errors.
                if(isViewAttached()) mView.cancleCollection(res);
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()) mView.cancleCollectionFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only the post id and text are sent; no stored credentials are read, and postId+"" leaves the
     * String as is.
     */
    public void reportPost(String postId,String contnet){
        model.reportPost(postId+"",contnet).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes res) {
                // Any response, whatever its state, goes to onReportSuccess; onReportFail fires
                // only on an error.
                if (isViewAttached()) mView.onReportSuccess(res);
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()) mView.onReportFail();
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
