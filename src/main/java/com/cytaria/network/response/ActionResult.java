/*
 * Pairs an ApiResponse with the request's context value, so an observer knows which item a result
 * belongs to. Status and data are read through the wrapped response.
 */
package com.cytaria.network.response;

/**
 * A REST result together with what it was asked for (extra, e.g. the room).
 */
public class ActionResult<E, D> {
    private final E extra;
    private final ApiResponse<D> response;

    private ActionResult(E extra, ApiResponse<D> response) {
        this.extra = extra;
        this.response = response;
    }

    public static <E, D> ActionResult<E, D> success(E extra, D data) { return new ActionResult<>(extra, ApiResponse.success(data)); }

    public static <E, D> ActionResult<E, D> error(E extra, Throwable error) { return new ActionResult<>(extra, ApiResponse.error(error)); }

    /**
     * Used when no context value is known; getExtra is then null.
     */
    public static <E, D> ActionResult<E, D> failure(Throwable error) { return error(null, error); }

    /**
     * Loading has no extra either, and it counts as neither success nor error.
     */
    public static <E, D> ActionResult<E, D> loading() { return new ActionResult<>(null, ApiResponse.loading()); }

    public boolean isSuccess() { return response.isSuccess(); }

    public boolean isError() { return response.isError(); }

    public D getData() { return response.getData(); }

    public E getExtra() { return extra; }

    public String getErrorMessage() { return response.getErrorMessage(); }
}
