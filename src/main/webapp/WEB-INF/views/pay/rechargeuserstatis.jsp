<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>每日充值人数</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>每日充值人数</h3>
<form id="filter" onsubmit="load(); return false">
	日期 <input name="startDate" type="date"> 至 <input name="endDate" type="date">
	联盟ID <input name="unionId" size="4"> 二级推广ID <input name="childUnionId" size="4"> <button>统计</button>
</form>
<table border="1" id="list"><tr><th>日期</th><th>充值人数</th></tr></table>
<script>
function load() {
	post('pay/rechargeStatistic', $.extend(formData('#filter'), {isUser: 'true'}), function (r) {
		$('#list tr:gt(0)').remove();
		$.each(r.rows.concat(r.footer), function (i, s) { $('#list').append($('<tr>').append($('<td>').text(s.date), $('<td>').text(s.numb))); });
	});
}
load();
</script>
</body>
</html>
