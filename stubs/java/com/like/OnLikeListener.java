/* Stand-in for LikeButton (com.like, not served by the registry): its like/unlike callback. */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
