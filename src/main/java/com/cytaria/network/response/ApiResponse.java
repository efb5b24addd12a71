/*
 * Holds exactly one of three states: loading, success with data that may be null, or error with
 * its Throwable.
 */
package com.cytaria.network.response;

/**
 * One state of a REST call as the lobby's LiveData carry it: loading, success with the parsed
 * data, or error with the server's message.
 */
public class ApiResponse<T> {
    private final boolean loading;
    private final T data;
    private final Throwable error;

    private ApiResponse(boolean loading, T data, Throwable error) {
        this.loading = loading;
        this.data = data;
        this.error = error;
    }

    public static <T> ApiResponse<T> loading() { return new ApiResponse<>(true, null, null); }

    public static <T> ApiResponse<T> success(T data) { return new ApiResponse<>(false, data, null); }

    public static <T> ApiResponse<T> error(Throwable error) { return new ApiResponse<>(false, null, error); }

    public boolean isLoading() { return loading; }

    /**
     * Success only means there is no loading and no error, so a success whose data is null still
     * counts.
     */
    public boolean isSuccess() { return !loading && error == null; }

    public boolean isError() { return error != null; }

    public T getData() { return data; }

    public Throwable getError() { return error; }

    /**
     * For a call that ApiClient saw refused, this is the server's reply body.
     */
    public String getErrorMessage() { return error == null ? null : error.getMessage(); }
}
