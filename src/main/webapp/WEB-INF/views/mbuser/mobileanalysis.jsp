<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分省注册与充值</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>分省注册与充值</h3>
<form id="q" onsubmit="query(); return false">
	日期 <input name="sdate" size="10" placeholder="yyyy-MM-dd"> - <input name="edate" size="10" placeholder="yyyy-MM-dd">（默认近三天）
	平台 <select name="type"><option value="2">移动</option><option value="1">PC</option></select>
	渠道 <input name="unionId" size="4"> 子渠道 <input name="childUnionId" size="4"><br>
	显示：<label><input type="checkbox" class="chk" value="1" checked>总注册</label>
	<label><input type="checkbox" class="chk" value="2" checked>IP去重</label>
	<label><input type="checkbox" class="chk" value="3" checked>机器码去重</label>
	<label><input type="checkbox" class="chk" value="4" checked>充值条数</label>
	<label><input type="checkbox" class="chk" value="5" checked>充值金额</label>
	排序 <select name="field"><option value="">省份</option><option value="1">总注册</option><option value="2">IP去重</option><option value="3">机器码去重</option><option value="4">充值条数</option><option value="5">充值金额</option></select>
	<select name="order"><option value="desc">降序</option><option value="asc">升序</option></select>
	<button>查询</button>
</form>
<div id="result"></div>
<script>
// called by the sort arrows of the table's header
function sort(field, order) {
	$('#q [name=field]').val(field); $('#q [name=order]').val(order);
	query();
}
function query() {
	var o = formData('#q');
	o.chk_value = $('.chk:checked').map(function () { return this.value; }).get().join(',');
	if (!o.field) { delete o.field; }
	$.post(ctx + '/analysis/query', o, function (html) {
		$('#result').html(html);
		sortLinks('#result');
	}, 'text');
}
query();
</script>
</body>
</html>
