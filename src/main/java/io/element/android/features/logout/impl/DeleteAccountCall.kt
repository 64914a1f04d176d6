/*
 * Deletes the account on the server using the phone number, access token and OTP code stored in
 * the presenter's SharedPreferences. It posts them as a DeleteAccountRequest through the Retrofit
 * service and then calls presenter.performLogout. Every failure leaves as a RuntimeException with
 * a user-facing message, which DeleteAccountAction turns into Failure.
 */
package io.element.android.features.logout.impl

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import models.DeleteAccountRequest
import timber.log.Timber

class DeleteAccountCall(
    private val presenter: AccountDeactivationPresenter,
) {
    suspend operator fun invoke() {
        Timber.d("Starting delete account process without OTP")
        
        // Get required data from preferences
        val phoneNumber = presenter.sharedPreferences.getString("phone_number", null)
        // All three preference values must be present; a missing one stops the call before any
        // network request is made.
        if (phoneNumber == null) {
            Timber.e("No phone number found in preferences")
            throw RuntimeException("شماره تلفن یافت نشد")
        }

        val accessToken = presenter.sharedPreferences.getString("access_token", null)
        if (accessToken == null) {
            Timber.e("No access token found in preferences")
            throw RuntimeException("توکن دسترسی یافت نشد")
        }

        val otpCode = presenter.sharedPreferences.getString("otp_code", null)
        if (otpCode == null) {
            Timber.e("No OTP code found in preferences")
            throw RuntimeException("کد تایید یافت نشد")
        }

        Timber.d("Found phone number: $phoneNumber, access token: ***, otp code: ***")

        try {
            val apis = presenter.retrofitService.makeService()
            val response = apis.deleteAccount(
                DeleteAccountRequest(
                    phone = phoneNumber,
                    accessToken = accessToken,
                    code = otpCode
                )
            )

            // Only exactly 200 counts as success, so a 204 also takes this path. A 401 whose error
            // body is "x" yields a message ending in "x"; a null error body uses the fallback
            // text.
            if (response.code() != 200) {
                val errorBody = response.errorBody()?.string() ?: "خطای ناشناخته"
                throw RuntimeException("خطا در حذف حساب: $errorBody")
            }

            Timber.d("Delete account API call successful")
            
            // A 200 with no body is still treated as a failure.
            val body = response.body() ?: throw RuntimeException("پاسخ خالی از سرور دریافت شد")

            if (body.isSuccess.not()) {
                // The server's message is used when present, otherwise a fixed fallback.
                throw RuntimeException(body.message ?: "حذف حساب کاربری ناموفق بود")
            }

            // Perform logout after successful account deletion
            presenter.performLogout()
            
        } catch (e: UnknownHostException) {
            // Each network exception type is mapped to its own fixed message. These specific
            // catches must stay above the generic Exception catch.
            throw RuntimeException("سرور در دسترس نیست. لطفاً اتصال اینترنت خود را بررسی کنید.")
        } catch (e: ConnectException) {
            throw RuntimeException("اتصال به سرور برقرار نشد. لطفاً دوباره تلاش کنید.")
        } catch (e: SocketTimeoutException) {
            throw RuntimeException("زمان درخواست به پایان رسید. لطفاً دوباره تلاش کنید.")
        } catch (e: Exception) {
            // Only RuntimeExceptions whose message contains this phrase pass through unchanged:
            // the non-200 message and the fallback at 156 do. The empty-body message, and a server
            // message without the phrase, are replaced by the generic message below.
            if (e is RuntimeException && e.message?.contains("حذف حساب") == true) {
                throw e
            }
            throw RuntimeException("خطای غیرمنتظره در حذف حساب. لطفاً دوباره تلاش کنید.")
        }
    }
}
