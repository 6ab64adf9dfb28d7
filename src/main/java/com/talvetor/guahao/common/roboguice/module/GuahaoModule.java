/*
 * Guice module that binds the server-side interfaces to concrete classes. Any class that injects
 * ServerStub, ApiRequestParams, ResponseHandler, ServerApi or AccountService receives the matching
 * implementation.
 */
package com.talvetor.guahao.common.roboguice.module;

import com.google.inject.AbstractModule;
import com.talvetor.guahao.common.server.api.ApiRequestParams;
import com.talvetor.guahao.common.server.api.AccountService;
import com.talvetor.guahao.common.server.api.ResponseHandler;
import com.talvetor.guahao.common.server.api.ServerApi;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.account.GuahaoServerApi;
import com.talvetor.guahao.common.server.account.JsonRequestBuilder;
import com.talvetor.guahao.common.server.account.JsonResponseParser;
import com.talvetor.guahao.common.server.account.ServerClientImpl;
import com.talvetor.guahao.common.server.account.UserDataSender;

/**
 * Guice注入模块
 */
public class GuahaoModule extends AbstractModule{
    /**
     * The bindings have no scope, so Guice builds a new instance for each injection unless the
     * implementation class declares a scope itself.
     */
    @Override
    protected void configure() {
        bind(ServerStub.class).to(GuahaoServerApi.class);
        bind(ApiRequestParams.class).to(JsonRequestBuilder.class);
        bind(ResponseHandler.class).to(JsonResponseParser.class);
        bind(ServerApi.class).to(ServerClientImpl.class);
        bind(AccountService.class).to(UserDataSender.class);
    }
}
