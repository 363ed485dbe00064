/*
 * Clickable span over the agreement title that opens the identity verification protocol, using the
 * fragment as context for ProtocolConfig.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.union.game.sdk.core.protocol.ProtocolConfig;

class PrivacyClickableSpan extends ClickableSpan {
    final RealNameFragment fragment;
    
    PrivacyClickableSpan(RealNameFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * The empty body drops ClickableSpan's default underline and link color, leaving the text's
     * look to the other spans set by SpanBuilder.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    
    }
    
    @Override
    public void onClick(@NonNull View widget) {
        ProtocolConfig.openIdentifyProtocol(fragment);
    }
}
