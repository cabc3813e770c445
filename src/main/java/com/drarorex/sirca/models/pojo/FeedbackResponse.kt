package com.drarorex.sirca.models.pojo

/**
 * Adds nothing; reuses the success flag from CommentResponse.
 */
class FeedbackResponse : CommentResponse() {
    //nothing new for this class
}
